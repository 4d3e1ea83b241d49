/*
 * Gson model of the charts reply. The root steps down through single-property wrappers to Content,
 * which splits into track, video and artist groups, each holding view rows with their chart
 * positions. Every property has a default, so each class gets a no-argument constructor and a key
 * absent from the JSON keeps its default. SerializedName maps the contents, videos and artists
 * keys to properties named differently.
 */
package com.fennetro.ringthreestudio.bean.ytcharts

import com.fennetro.ringthreestudio.bean.ytcharts.otherbean.Thumbnail
import com.google.gson.annotations.SerializedName

/**
 * Reply of the charts browse POST, read down to
 * contents.sectionListRenderer.contents[0].musicAnalyticsSectionRenderer.content.
 */
data class YTChartsRootBean(
    @SerializedName("contents") val outContents: OutContents? = null
) {
    /**
     * Each wrapper level is nullable, so a reader needs a safe call at every step down to Content.
     */
    data class OutContents(
        val sectionListRenderer: SectionListRenderer? = null
    )

    data class SectionListRenderer(
        @SerializedName("contents") val innerContents: List<InnerContent>? = null
    )

    data class InnerContent(
        val musicAnalyticsSectionRenderer: MusicAnalyticsSectionRenderer? = null
    )

    data class MusicAnalyticsSectionRenderer(
        val content: Content? = null
    )

    data class Content(
        val trackTypes: List<TrackType> = emptyList(),
        @SerializedName("videos") val yVideos: List<VideoType> = emptyList(),
        @SerializedName("artists") val yArtists: List<ArtistType> = emptyList(),
        val perspectiveMetadata: PerspectiveMetadata = PerspectiveMetadata()
    )

    data class PerspectiveMetadata(
        val heroMetadata: HeroMetadata? = null,
        val entityId: String? = null
    )

    data class HeroMetadata(
        val heroBannerImageUrl: String? = null
    )

    /**
     * A position absent from the JSON reads as 0, which cannot be told apart from a real 0.
     */
    data class ChartEntryMetadata(
        val currentPosition: Int = 0,
        val previousPosition: Int = 0
    )

    data class YArtist(
        val name: String? = null,
        val kgMid: String? = null
    )

    /**
     * Lists and nested objects with non-null defaults stay non-null when their key is absent. The
     * String fields and the artist lists become null instead.
     */
    data class TrackType(
        val listType: String? = null,
        val trackViews: List<TrackView> = emptyList(),
        val heroMetadata: HeroMetadata = HeroMetadata()
    )

    data class TrackView(
        val encryptedVideoId: String? = null,
        val name: String? = null,
        val viewCount: String? = null,
        val thumbnail: Thumbnail? = null,
        @SerializedName("artists") val yArtists: List<YArtist>? = null,
        val chartEntryMetadata: ChartEntryMetadata = ChartEntryMetadata()
    )

    data class VideoType(
        val listType: String? = null,
        val videoViews: List<VideoView> = emptyList(),
        val heroMetadata: HeroMetadata = HeroMetadata()
    )

    /**
     * Unlike TrackView, rows here are keyed by id and title and also carry videoDuration, which
     * reads 0 when absent.
     */
    data class VideoView(
        val id: String? = null,
        val title: String? = null,
        val viewCount: String? = null,
        val videoDuration: Int = 0,
        val thumbnail: Thumbnail? = null,
        @SerializedName("artists") val yArtists: List<YArtist>? = null,
        val chartEntryMetadata: ChartEntryMetadata = ChartEntryMetadata()
    )

    data class ArtistType(
        val listType: String? = null,
        val artistViews: List<ArtistView> = emptyList()
    )

    data class ArtistView(
        val name: String? = null,
        val id: String? = null,
        val viewCount: String? = null,
        val chartEntryMetadata: ChartEntryMetadata = ChartEntryMetadata()
    )
}
