package app.weather.state

/** View state held by a daily weather detail row. */
class DailyWeatherState
