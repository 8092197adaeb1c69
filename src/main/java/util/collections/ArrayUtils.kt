/*
 * Array helpers: an exclusive end-index check, and a null-filled array with another array's
 * runtime element type.
 */
package util.collections

fun checkToIndex(toIndex: Int, size: Int) {
	if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

fun <T> newArrayOfNulls(reference: Array<out T>, size: Int): Array<T?> =
    java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T?>
