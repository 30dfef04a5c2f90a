package app.model

/** The entry campaign screen, as analytics reports it: the campaign section's second page. */
val ServiceProvider.SecondaryService.entryCampaign: DeviceInfoSource
    get() = this
