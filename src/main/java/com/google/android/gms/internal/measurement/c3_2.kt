/*
 * Holds upload, config, attribution and audience measurement settings as MeasurementFlag constants
 * on the companion, so callers read them without an instance. Each flag's a() returns exactly the
 * value written here, because MeasurementFlag keeps no override. T is inferred from that value:
 * Long where the literal has an L suffix, String for the lists and addresses. a3_2 hands out an
 * instance typed as Z2_2, but all values live on the companion, so that instance holds no state.
 */
package com.google.android.gms.internal.measurement

// Measurement settings read by name; each holds the value used when no override is set.
class c3_2 : Z2_2 {
    companion object {
        @JvmField val A = MeasurementFlag("measurement.upload.refresh_blacklisted_config_interval", 604800000L)
        /**
         * One comma-separated string of package names; splitting on commas gives one entry per
         * name, and a name written twice gives two equal entries.
         */
        @JvmField val C = MeasurementFlag("measurement.sgtm.app_allowlist", "de.zalando.mobile.internal,de.zalando.mobile.internal.debug,de.zalando.lounge.dev,grit.storytel.app,com.rbc.mobile.android,com.rbc.mobile.android,com.dylvian.mango.activities,com.home24.android,com.home24.android.staging,se.lf.mobile.android,se.lf.mobile.android.beta,se.lf.mobile.android.rc,se.lf.mobile.android.test,se.lf.mobile.android.test.debug,com.boots.flagship.android,com.boots.flagshiproi.android,de.zalando.mobile,com.trivago,com.getyourguide.android,es.mobail.meliarewards,se.nansen.coop.debug,se.nansen.coop,se.coop.coop.qa,com.booking,com.google.firebaseengage,com.mse.mseapp.dev,com.mse.mseapp,pl.eobuwie.eobuwieapp,br.com.eventim.mobile.app.Android,ch.ticketcorner.mobile.app.Android,de.eventim.mobile.app.Android,dk.billetlugen.mobile.app.Android,nl.eventim.mobile.app.Android,com.asos.app,com.blueshieldca.prod,dk.magnetix.tivoliapp,matas.matas.internal,nl.omoda,com.thetrainline,com.simo.androidtest,de.aboutyou.mobile.app,com.hometogo,de.casamundo.casamundomobile,it.casevacanz,eu.coolblue.shop,com.stihl.app,com.indeed.android.jobsearch,com.homeretailgroup.argos.android,com.dylvian.mango.activities.pre,se.nansen.coop.qa")
        @JvmField val H = MeasurementFlag("measurement.rb.attribution.query_parameters_to_remove", "")
        @JvmField val I = MeasurementFlag("measurement.rb.attribution.uri_scheme", "https")
        /**
         * This and v are the smallest upload delays here; N is the regular interval between
         * uploads.
         */
        @JvmField val M = MeasurementFlag("measurement.upload.initial_upload_delay_time", 15000L)
        /**
         * Same number as b, so both settings change together only if both are edited.
         */
        @JvmField val N = MeasurementFlag("measurement.upload.interval", 3600000L)
        @JvmField val Q = MeasurementFlag("measurement.upload.max_conversions_per_day", 500L)
        /**
         * Q and this are per-day caps; both are Long, so callers comparing them with Int counts
         * must widen the counts.
         */
        @JvmField val U = MeasurementFlag("measurement.upload.max_public_events_per_day", 50000L)
        @JvmField val X = MeasurementFlag("measurement.upload.max_batch_size", 65536L)
        /**
         * The address in l shares the authority held in f, so changing f alone leaves both
         * addresses unchanged.
         */
        @JvmField val a0 = MeasurementFlag("measurement.upload.url", "https://app-measurement.com/a")
        @JvmField val b = MeasurementFlag("measurement.app_uninstalled_additional_ad_id_cache_time", 3600000L)
        @JvmField val e = MeasurementFlag("measurement.config.cache_time", 86400000L)
        @JvmField val f = MeasurementFlag("measurement.config.url_authority", "app-measurement.com")
        @JvmField val h = MeasurementFlag("measurement.upload.debug_upload_interval", 1000L)
        /**
         * Parameter names separated by '|': here two names, value and currency.
         */
        @JvmField val j = MeasurementFlag("measurement.rb.attribution.event_params", "value|currency")
        @JvmField val l = MeasurementFlag("measurement.sgtm.google_signal.url", "https://app-measurement.com/s")
        @JvmField val m = MeasurementFlag("measurement.lifetimevalue.max_currency_tracked", 4L)
        @JvmField val q = MeasurementFlag("measurement.experiment.max_ids", 50L)
        @JvmField val r = MeasurementFlag("measurement.audience.filter_result_max_count", 200L)
        @JvmField val s = MeasurementFlag("measurement.upload.max_item_scoped_custom_parameters", 27L)
        @JvmField val t = MeasurementFlag("measurement.rb.attribution.client.min_ad_services_version", 7L)
        @JvmField val v = MeasurementFlag("measurement.upload.minimum_delay", 500L)
        /**
         * Named in millis: 86400000 ms is 24 hours, the same number e holds for the config cache
         * time.
         */
        @JvmField val w = MeasurementFlag("measurement.monitoring.sample_period_millis", 86400000L)
        /**
         * A comma-separated package list in the same form as C, and read the same way.
         */
        @JvmField val y = MeasurementFlag("measurement.rb.attribution.app_allowlist", "com.labpixies.flood,com.sofascore.results,games.spearmint.triplecrush,com.block.juggle,io.supercent.linkedcubic,com.cdtg.gunsound,com.corestudios.storemanagementidle,com.cdgames.fidget3d,io.supercent.burgeridle,io.supercent.pizzaidle,jp.ne.ibis.ibispaintx.app,com.dencreak.dlcalculator,com.ebay.kleinanzeigen,de.wetteronline.wetterapp,com.game.shape.shift,com.champion.cubes,bubbleshooter.orig,com.wolt.android,com.master.hotelmaster,com.games.bus.arrival,com.playstrom.dop2,com.huuuge.casino.slots,com.ig.spider.fighting,com.jura.coloring.page,com.rikkogame.ragdoll2,com.ludo.king,com.sigma.prank.sound.haircut,com.crazy.block.robo.monster.cliffs.craft,com.fugo.wow,com.maps.locator.gps.gpstracker.phone,com.gamovation.tileclub,com.pronetis.ironball2,com.meesho.supply,pdf.pdfreader.viewer.editor.free,com.dino.race.master,com.ig.moto.racing,ai.photo.enhancer.photoclear,com.duolingo,com.candle.magic_piano,com.free.vpn.super.hotspot.open,sg.bigo.live,com.cdg.tictactoe,com.zhiliaoapp.musically.go,com.wildspike.wormszone,com.mast.status.video.edit,com.vyroai.photoeditorone,com.pujiagames.deeeersimulator,com.superbinogo.jungleboyadventure,com.trustedapp.pdfreaderpdfviewer,com.artimind.aiart.artgenerator.artavatar,de.cellular.ottohybrid,com.zeptolab.cats.google,in.crossy.daily_crossword")
    }
}
