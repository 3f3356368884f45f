/*
 * Singleton function objects that ignore their arguments and return a fixed result (null, true or
 * Unit), except Identity2, which returns its argument unchanged. alwaysTrue and ignoreThreeArgs
 * expose two of them as typed function values.
 */
package functional

object Functions {
  val alwaysTrue: (Any?) -> Boolean = ReturnsTrue
  val ignoreThreeArgs: (Any, Any, Any) -> Unit = ReturnsUnitThree

  object ReturnsNull : (Any?) -> Nothing? {
    override fun invoke(o: Any?): Nothing? = null
  }

  object ReturnsTrue : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean = true
  }

  object ReturnsUnitOne : (Any?) -> Unit {
    override fun invoke(o: Any?) {}
  }

  object ReturnsUnitTwo : (Any?, Any?) -> Unit {
    override fun invoke(o: Any?, o2: Any?) {}
  }

  object ReturnsUnitThree : (Any?, Any?, Any?) -> Unit {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {}
  }

  object Identity2 : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it
  }
}
