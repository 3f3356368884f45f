package app.utils2

/**
 * Обработчик успешной подписки на тему (результат не используется)
 */
class VoidResultHandler : Function1<Void?, Unit> {
    /**
     * Success carries only Void, so there is nothing to read.
     */
    override fun invoke(token: Void?) {
        // Результат не нужен
    }
}
