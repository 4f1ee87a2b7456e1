package comparator

import com.alnenor.entity.ImageEntity

/** Orders map image frames by their time, earliest first. */
class ImageEntityComparator : Comparator<ImageEntity> {
    override fun compare(a: ImageEntity, b: ImageEntity): Int = a.time.compareTo(b.time)
}
