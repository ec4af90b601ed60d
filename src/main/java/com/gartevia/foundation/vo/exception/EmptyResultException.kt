package com.gartevia.foundation.vo.exception

/**
 * Thrown when the result of the operation is empty/null
 */
class EmptyResultException : Exception()
