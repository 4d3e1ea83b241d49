package com.fennetro.ringthreestudio.home.discover.homeitems

/** Banner jump_type that opens a video. */
const val BANNER_JUMP_TYPE_VIDEO = "2"

/** Banner jump_type that opens the banner's playlistBean. */
const val BANNER_JUMP_TYPE_PLAYLIST = "3"
