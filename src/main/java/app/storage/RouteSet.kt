/*
 * Keeps routes in a sorted set and produces either the routes with a given include flag or a
 * non-overlapping list of included routes. optimizeRoutes drains a priority queue in Route order
 * and compares each head with the next route. When they overlap, it keeps one route or splits the
 * one whose flag differs and requeues the pieces. Routes that do not overlap go to the output, and
 * only included ones are returned.
 */
package app.storage

import java.util.PriorityQueue
import java.util.TreeSet
import java.util.Vector

class RouteSet {

    val routes: TreeSet<Route> = TreeSet()


    fun filterRoutes(include: Boolean): Vector<Route> {

        val result = Vector<Route>()

        routes.forEach { route ->

            if (route.include == include)
                result.add(route)
        }
        return result
    }


    // Resolves overlapping routes, splitting networks whose include flags differ
    fun optimizeRoutes(): Vector<Route> {

        // The queue is a copy, so polling and requeuing never change routes.
        val allRoutes = PriorityQueue(routes)
        val optimizedRoutes = TreeSet<Route>()

        var first = allRoutes.poll()

        while (first != null) {

            val second = allRoutes.poll()

            // The pair counts as overlapping unless
            // first.bound(true).compareTo(second.bound(false)) returns exactly -1.
            if (second != null && first.bound(true).compareTo(second.bound(false)) != -1) {

                val firstInclude = first.include
                val secondInclude = second.include
                val secondPrefixLength = second.prefixLength

                // This branch applies when both routes share bound(false) and first's prefix
                // length is at least second's, e.g. /24 versus /16.
                val firstReplacement = if (first.bound(false) == second.bound(false) && first.prefixLength >= secondPrefixLength) {

                    if (firstInclude != secondInclude) {

                        // With differing flags, second is halved. The upper half is requeued if
                        // not already queued, and the lower half only if it neither ends where
                        // first ends nor is already queued.
                        val splittedSecondRoute = second.split()

                        if (!allRoutes.contains(splittedSecondRoute[1])) {

                            allRoutes.add(splittedSecondRoute[1])
                        }

                        if (splittedSecondRoute[0].bound(true) == first.bound(true) || allRoutes.contains(splittedSecondRoute[0])) {

                            // Do nothing
                            first
                        }
                        else {

                            allRoutes.add(splittedSecondRoute[0])

                            first
                        }
                    }
                    else /* firstInclude == secondInclude */ {

                        // With equal flags, first is dropped and second becomes the head.
                        second
                    }
                }
                else /* second starts later or first is the larger network */ {

                    if (firstInclude == secondInclude) {

                        first
                    }
                    else /* firstInclude != secondInclude */ {

                        // With differing flags, first is halved. The lower half continues as the
                        // head, and second is requeued. The upper half is requeued only when its
                        // prefix length differs from second's.
                        val splittedFirstRoute = first.split()

                        if (splittedFirstRoute[1].prefixLength == secondPrefixLength) {

                            allRoutes.add(second)
                        }
                        else {

                            allRoutes.add(splittedFirstRoute[1])
                            allRoutes.add(second)
                        }
                        splittedFirstRoute[0]
                    }
                }

                // The head is replaced without emitting anything, so the loop compares it again
                // against the next queued route.
                first = firstReplacement
            }
            else {

                // There is no overlap, or the queue is empty, so first is final.
                optimizedRoutes.add(first)
                first = second
            }
        }

        val result = Vector<Route>()

        optimizedRoutes.forEach { route ->

            if (route.include) {

                result.add(route)
            }
        }

        return result
    }
}
