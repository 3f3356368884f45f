// Stand-in for the ru.evtatia sign-in SDK (its passport profile is not in the tree):
// runs one kind of command and returns the action it produced.
package ru.evtatia.sdk.auth.passport.commands

interface CommandExecutor<ACTION : Any, COMMAND : Any> {
    suspend fun execute(command: COMMAND): ACTION
}
