package v4

/** A reward video ad. */
interface IRewardVideoAd {
    fun show()
    fun release()
}
