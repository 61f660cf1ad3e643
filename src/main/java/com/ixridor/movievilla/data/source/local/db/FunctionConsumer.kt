/*
 * Adapts a Kotlin function into an RxJava Consumer.
 */
package com.ixridor.movievilla.data.source.local.db

import io.reactivex.functions.Consumer

private class FunctionConsumer(
    private val function: (Any?) -> Any?
): Consumer<Any?> {
    override fun accept(v: Any?) {
        // Whatever the function returns is ignored.
        function.invoke(v)
    }
}
