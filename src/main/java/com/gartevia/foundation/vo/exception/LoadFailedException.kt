package com.gartevia.foundation.vo.exception

/**
 * Thrown when the resource load failed
 */
class LoadFailedException : Exception()
