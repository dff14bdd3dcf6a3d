/*
 * A serializable type with no fields or methods, so instances hold no state.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class HistoricalCompetition implements Serializable {
}
