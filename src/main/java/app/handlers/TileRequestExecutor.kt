package app.handlers

import app.tasks.DirectExecutor
import java.util.concurrent.Executor

/** Runs the add-tile request's answer on the calling thread (DirectExecutor). */
class TileRequestExecutor : Executor by DirectExecutor
