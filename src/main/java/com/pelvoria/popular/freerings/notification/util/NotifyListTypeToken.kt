package com.pelvoria.popular.freerings.notification.util

import com.google.gson.reflect.TypeToken

/** Gson type token for deserializing the notification list read from file. */
internal class NotifyListTypeToken : TypeToken<List<Any>>()
