package app.talretro
