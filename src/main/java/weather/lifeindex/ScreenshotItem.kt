package weather.lifeindex

import base.AlertStateBase

/** Share layout row, present only while a screenshot of the page is taken. */
class ScreenshotItem : AlertStateBase()
