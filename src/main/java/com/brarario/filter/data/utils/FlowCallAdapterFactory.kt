/*
 * Retrofit call adapter that turns service methods declared as Flow<T> into cold flows of one
 * element.
 */
package com.brarario.filter.data.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.await

/**
 * Lets Retrofit services return Flow<T>: each collection runs the request and emits the body; an
 * HTTP or network failure is thrown inside the flow.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        // A bare Flow without a type argument fails this cast; a wildcard such as Flow<out Item>
        // resolves to Item.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>): Flow<Any> = flow {
                // A Call runs only once, so each collection clones it: collecting the same flow
                // twice sends two requests, and cancelling the collector cancels the request.
                val request: Call<Any> = call.clone()
                emit(request.await())
            }
        }
    }
}
