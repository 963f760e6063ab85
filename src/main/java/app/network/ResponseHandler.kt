package app.network

/**
 * Common type of the handlers that receive a server answer.
 */
interface ResponseHandler
