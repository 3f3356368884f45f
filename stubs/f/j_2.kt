// Stand-in for an R8-shortened name: f.j_2 is androidx.activity.result.IntentSenderRequest.
package f

typealias j_2 = androidx.activity.result.IntentSenderRequest
