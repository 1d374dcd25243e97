/*
 * Declares FACTORY, a function mapping an item to its AbsType or null.
 */
package com.belronia.liveadapter

internal typealias FACTORY = (Any) -> AbsType<*>?
