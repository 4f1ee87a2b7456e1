package tide

import androidx.lifecycle.MutableLiveData

/** Location-update signal: 1 after a live or cached fix, 0 after an offline geocode. */
class LocationUpdateSignal private constructor() : MutableLiveData<Int>() {

    fun post(state: Int) = postValue(state)

    fun update(state: Int) {
        value = state
    }

    companion object {
        private val instance = LocationUpdateSignal()

        @JvmStatic
        fun getInstance(): LocationUpdateSignal = instance
    }
}
