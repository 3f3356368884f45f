// Stand-in for an R8-shortened name: hl.f_2 is the annotation retrofit2.http.GET.
package hl

typealias f_2 = retrofit2.http.GET
