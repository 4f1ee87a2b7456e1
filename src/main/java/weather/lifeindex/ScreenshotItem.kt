package weather.lifeindex

import base.ListItemModel

/** Share layout row, present only while a screenshot of the page is taken. */
class ScreenshotItem : ListItemModel()
