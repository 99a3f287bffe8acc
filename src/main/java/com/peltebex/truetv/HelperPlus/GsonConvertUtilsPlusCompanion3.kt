/*
 * Declares an empty TypeToken subclass with Any as type.
 */
package com.peltebex.truetv.HelperPlus

import com.google.gson.reflect.TypeToken

class GsonConvertUtilsPlusCompanion3 : TypeToken<Any>()
