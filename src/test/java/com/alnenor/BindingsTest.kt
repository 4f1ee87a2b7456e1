/*
 * Finds every generated view binding class in the databinding package on the test classpath and
 * inflates each one with a Robolectric activity's inflater. It goes through each class's own
 * static inflate method. Failures are collected instead of stopping at the first one. These
 * include errors thrown while inflating, while reading getRoot, and by work the views post to the
 * main looper. The list must end empty. A fixed set of names must also be found, so a scan that
 * finds nothing cannot pass.
 */
package com.alnenor

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every view binding of the app inflates its layout: each view its bind() looks up is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** The binding's own inflate: (inflater), else (inflater, parent, false), else the merge form (inflater, parent). */
    private fun inflate(binding: Class<*>, inflater: LayoutInflater): Any? {
        // Keyed by parameter count: 1 is (inflater), 3 is (inflater, parent, attachToParent) and 2
        // is (inflater, parent).
        val forms = binding.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }.associateBy { it.parameterCount }
        val parent = FrameLayout(inflater.context)
        // The one-argument form is tried first, then the three-argument form; getValue throws
        // NoSuchElementException when not even a two-argument form exists.
        val call = forms[1]?.let { { it.invoke(null, inflater) } } ?: forms[3]?.let { { it.invoke(null, inflater, parent, false) } }
            ?: forms.getValue(2).let { { it.invoke(null, inflater, parent) } }
        // Reflection wraps whatever inflate throws; unwrapping it puts the inflation error itself
        // in the failure list.
        return try { call() } catch (e: InvocationTargetException) { throw e.targetException }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val pkg = "com.alnenor.activity.databinding"
        // The package is listed as a directory through File, so this only works while the compiled
        // classes are plain files; the sorted set drops duplicates found under several roots and
        // gives a fixed order.
        val names = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).list()!!.toList() }.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.toSortedSet()
        val failed = mutableListOf<String>()
        var current = ""
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        // The handler reads current, so an exception is charged to the binding being processed
        // when it is thrown.
        thread.setUncaughtExceptionHandler { _, e -> failed += "$current: $e" } // views' own coroutines on the main thread
        try {
            for (name in names) {
                current = name
                try {
                    val binding = inflate(Class.forName("$pkg.$name"), inflater)
                    checkNotNull(binding!!.javaClass.getMethod("getRoot").invoke(binding))
                    // Runs the tasks the views posted now, so their failures are charged to this
                    // binding rather than a later one.
                    shadowOf(Looper.getMainLooper()).idle()
                } catch (e: Throwable) {
                    failed += "$name: $e"
                }
            }
        } finally {
            // Restores the earlier handler even when the loop throws, so later tests on this
            // thread keep the usual behaviour.
            thread.uncaughtExceptionHandler = before
        }
        // Guards against a scan that comes back empty or incomplete.
        assertTrue(names.containsAll(listOf("ActivityWeatherBinding", "FragmentHomepageBinding", "FragmentMapFragmentBinding",
            "LayoutLoginBinding", "UserFragmentLayoutBinding", "VipCenterBinding", "FragmentLifeBinding", "ActivityAssistantBinding",
            "SettingsBinding", "ActivitySubscribeWeatherNotifySettingsBinding")))
        assertEquals(emptyList<String>(), failed)
    }
}
