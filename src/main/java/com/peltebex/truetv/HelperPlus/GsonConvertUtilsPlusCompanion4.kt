/*
 * Declares an empty TypeToken subclass whose type argument is Any.
 */
package com.peltebex.truetv.HelperPlus

import com.google.gson.reflect.TypeToken

class GsonConvertUtilsPlusCompanion4 : TypeToken<Any>()
