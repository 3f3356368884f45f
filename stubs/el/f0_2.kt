// Stand-in for an R8-shortened name: el.f0_2 is retrofit2.Response.
package el

typealias f0_2<T> = retrofit2.Response<T>
