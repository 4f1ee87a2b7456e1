/*
 * Activity that shows the leaf map by placing a LeafMapFragment in its container.
 */
package com.alnenor.container.leafmap

import android.os.Bundle
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityLeafMapBinding
import com.alnenor.container.leafmap.fragment.LeafMapFragment

/** Hosts the leaf map page (CRouter page_foliage_map). */
class LeafMapActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLeafMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, LeafMapFragment())
                .commit()
        }
    }
}
