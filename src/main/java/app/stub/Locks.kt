/*
 * Inline helpers run a block while holding a lock and release it in a finally block, so an
 * exception from the block still unlocks. The upgrade helper drops this thread's read holds to
 * take the write lock.
 */
package app.stub

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
	val lock = this.readLock()
	lock.lock()
	return try {
		action()
	} finally {
		lock.unlock()
	}
}

inline fun <T> Lock.withLock(action: () -> T): T {
	lock()
	return try {
		action()
	} finally {
		unlock()
	}
}

inline fun <T> ReentrantReadWriteLock.withUpgradedWriteLock(action: () -> T): T {
	val readLock = this.readLock()
	// Read holds must be released before the write lock can be taken; they are restored afterwards
	val readCount = if (this.writeHoldCount > 0) 0 else this.readHoldCount
	for (i in 0 until readCount) {
		readLock.unlock()
	}
	val writeLock = this.writeLock()
	writeLock.lock()
	return try {
		action()
	} finally {
		// Read holds are taken back before the write lock is released, so no other writer can get
		// in between.
		for (i in 0 until readCount) {
			readLock.lock()
		}
		writeLock.unlock()
	}
}
