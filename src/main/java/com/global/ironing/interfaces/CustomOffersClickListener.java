/*
 * Callbacks for an offer row: one for tapping the row, one for its apply action, both given the
 * row position.
 */
package com.global.ironing.interfaces;

import com.global.ironing.model.DAOOffersDetails;

public interface CustomOffersClickListener {
    void onItemClick(int position, DAOOffersDetails.OfferDetail offerDetail);
    void onApplyClick(int position, DAOOffersDetails.OfferDetail offerDetail);
}
