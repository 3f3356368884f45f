// Stand-in for an R8-shortened name: hl.y_2 is the annotation retrofit2.http.Url.
package hl

typealias y_2 = retrofit2.http.Url
