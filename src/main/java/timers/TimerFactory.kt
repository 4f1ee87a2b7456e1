/*
 * Builds a Timer, naming its thread only when a name is given.
 */
package timers

import java.util.Timer

object TimerFactory {
    fun create(name: String?, isDaemon: Boolean): Timer = if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}
