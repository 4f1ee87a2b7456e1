/*
 * Creates a thread that runs a block and applies each optional setting only when it differs from
 * its default. Also adds a ThreadLocal helper that computes and stores a value when none is set.
 */
package app.stub

fun Thread(
	start: Boolean = true,
	isDaemon: Boolean = false,
	contextClassLoader: ClassLoader? = null,
	name: String? = null,
	priority: Int = -1,
	block: () -> Unit
): Thread {
	val thread = object : Thread("\u200bkotlin.concurrent.ThreadsKt\$thread\$thread\$1") {
		override fun run() {
			block()
		}
	}
	if (isDaemon)
		thread.isDaemon = true
	// The default of -1 leaves the thread's priority unchanged.
	if (priority > 0)
		thread.priority = priority
	if (name != null)
		thread.name = name
	if (contextClassLoader != null)
		thread.contextClassLoader = contextClassLoader
	if (start)
		thread.start()
	return thread
}

inline fun <T> ThreadLocal<T>.getOrSet(defaultValue: () -> T): T {
	val answer = get()
	// A stored null counts as unset, so defaultValue runs again.
	if (answer != null) return answer
	val newValue = defaultValue()
	set(newValue)
	return newValue
}
