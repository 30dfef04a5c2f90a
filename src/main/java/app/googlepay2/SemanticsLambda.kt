package app.googlepay2
