package com.ellenia.direto.extensions

/** Runs [task] in the background and hands its result to [completion] on the main thread. */
fun <T> runAsync(task: () -> T, completion: ((T) -> Unit)?) = runAndNotify(task, completion)
