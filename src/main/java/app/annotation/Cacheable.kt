package app.annotation

/**
 * Marks an ApiClient method whose answers CacheInterceptor may keep and serve again. It is read
 * at run time from the request's Invocation.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cacheable
