/*
 * Each class subclasses Gson's TypeToken so its type argument survives erasure and can be given to
 * Gson as a parse target; all but the picks token read the response as a JsonElement tree.
 */
package com.belravel.nba.mobile.home.cards

import com.belravel.nba.mobile.accounts.data.PicksActivityData
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/*
 * Gson target types of the JSON card sources. The sources without a model of their own are read as a
 * JSON tree, which DataConverter hands to the card (an array element by element).
 */

class WeatherType : TypeToken<JsonElement>()

class WeatherClusterType : TypeToken<JsonElement>()

class SelfSegmentationType : TypeToken<JsonElement>()

class DefaultContentType : TypeToken<JsonElement>()

class SSOFormType : TypeToken<JsonElement>()

class MemberInfoType : TypeToken<JsonElement>()

class TicketSeatsType : TypeToken<JsonElement>()

class DefaultSSOType : TypeToken<JsonElement>()

/**
 * Picks responses alone are bound to a model class, PicksActivityData.
 */
class PicksActivityTypeToken : TypeToken<PicksActivityData>()
