package com.renmetro.fodmap.CommonInterface

/**
 * This argument key is private, so only code in this file uses it.
 */
private val WEB_PAGE_TO_LOAD = "webpagetoload"
