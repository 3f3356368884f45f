package events

/**
 * The name CollectCountFlowCoroutine gives the one-shot value wrapper that the tree keeps as
 * app.payment.ValueHolder (value, plus whether it was handled).
 */
typealias Event<T> = app.payment.ValueHolder<T>
