/*
 * Binds a new QqShareEngine at construction; shares reach it through SharePlatform.
 */
package welrevio.umengcenter.share.platform;

import welrevio.umengcenter.share.engine.QqShareEngine;

/** Share to a QQ chat. */
public class QqShare extends SharePlatform {
    public QqShare() {
        super(new QqShareEngine());
    }
}
