package app.database.repo

import app.dto.RoomCardData

/** Deletes one stored card, as RemoveCoroutine calls it. */
suspend fun PaymentRemoveCoroutine(repo: PaymentRepoWrapper, card: RoomCardData) = repo.remove(card)
