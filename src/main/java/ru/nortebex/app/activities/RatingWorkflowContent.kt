package ru.nortebex.app.activities

/** The rating sheet's content as MainScreenContent names it. */
typealias RatingWorkflowContent = RatingBottomSheetContent
