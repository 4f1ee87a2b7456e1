package timer

import java.util.Timer

/** A Timer whose thread carries the owner's name (for thread dumps). */
class NamedTimer(name: String) : Timer(name)
