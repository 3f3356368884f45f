package app.models.coroutines

import app.model.CardData

/** The stored form of a card (RoomCardData), as RemoveCoroutine names it. */
fun CardData.toRoomData() = toDto()
