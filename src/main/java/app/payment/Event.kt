package app.payment

/**
 * The name the SDK's sheets and view models give the one-shot value wrapper that the tree keeps as
 * [ValueHolder] (value, plus whether it was handled); events.Event is the same join.
 */
typealias Event<T> = ValueHolder<T>
