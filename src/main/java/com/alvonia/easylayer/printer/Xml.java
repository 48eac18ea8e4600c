/*
 * Renders a Receipt into a Bitmap by inflating the recibo layout, copying each Receipt field into
 * its TextView or ImageView, and drawing the filled view offscreen. generateBitmapByViewID fills
 * the views and passes the root ConstraintLayout to createBitMapByLayout. That method measures the
 * view at a fixed width of 328 dp, lays it out and draws it onto a canvas backed by a new bitmap.
 * The item table is filled by the inner AdapterList, which pairs the item list and the value list
 * by index. Nothing is kept between calls, because each call inflates a fresh view tree.
 */
package com.alvonia.easylayer.printer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.easylayer.R;
import com.alvonia.easylayer.printer.auxiliary.Receipt;

import java.util.List;

/**
 * The type Xml.
 */
public class Xml {

    /**
     * Generate bitmap by view id bitmap.
     *
     * @param context the context
     * @param receipt the receipt
     * @return the bitmap
     */
    public Bitmap generateBitmapByViewID(Context context, Receipt receipt) {

        // Inflating with a null parent means the root's own layout attributes are not applied and
        // the view is never attached to a window, so its size comes only from the explicit measure
        // in createBitMapByLayout.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.recibo, null);
        // The cast requires the root element of the recibo layout to be a ConstraintLayout; any
        // other root type throws ClassCastException here.
        ConstraintLayout viewReceitPrinter = (ConstraintLayout) layoutView;

        //---------------------Atualiza Layout--------------------

        ImageView ivLogoRecibo = layoutView.findViewById(R.id.ivLogoRecibo);
        ivLogoRecibo.setImageBitmap(receipt.getLogoReceiptHead());

        TextView tvNameFantasia = layoutView.findViewById(R.id.tvNameFantasia);
        tvNameFantasia.setText(receipt.getNameFantasy());

        TextView tvRazaoSocial = layoutView.findViewById(R.id.tvRazaoSocial);
        tvRazaoSocial.setText(receipt.getReasonSocial());

        TextView tvEndereco = layoutView.findViewById(R.id.tvEndereco);
        tvEndereco.setText(receipt.getAdressRef());

        TextView tvCnpj = layoutView.findViewById(R.id.tvCnpj);
        tvCnpj.setText(receipt.getCpfCnpjLocal());

        TextView tvIENumber = layoutView.findViewById(R.id.tvIENumber);
        tvIENumber.setText(receipt.getIENumber());

        TextView tvImNumber = layoutView.findViewById(R.id.tvImNumber);
        tvImNumber.setText(receipt.getIMNumer());

        TextView tvNumberExtrato = layoutView.findViewById(R.id.tvNumberExtrato);
        tvNumberExtrato.setText(receipt.getNumberExtract());

        TextView tvCupoFiscalHead = layoutView.findViewById(R.id.tvCupoFiscalHead);
        tvCupoFiscalHead.setText(receipt.getHeadCoupon());

        TextView tvNumberCnpjConsumidor = layoutView.findViewById(R.id.tvNumberCnpjConsumidor);
        tvNumberCnpjConsumidor.setText(receipt.getCpfCnpjUser());

        TextView tvNameUser = layoutView.findViewById(R.id.tvNameUser);
        tvNameUser.setText(receipt.getNameUser());

        RecyclerView listItensView = layoutView.findViewById(R.id.listItensView);
        listItensView.setLayoutManager(new LinearLayoutManager(context));
        // Row count comes from the item list alone, and each row reads the value at the same
        // index, so the value list must be at least as long as the item list.
        listItensView.setAdapter(new AdapterList(receipt.getListItens(), receipt.getListValueItens()));
        listItensView.hasFixedSize();

        TextView tvValueTotal = layoutView.findViewById(R.id.tvValueTotal);
        tvValueTotal.setText(receipt.getValueTotal());

        TextView tvValorPago = layoutView.findViewById(R.id.tvValorPago);
        tvValorPago.setText(receipt.getValuePay());

        TextView tvFormadePagamento = layoutView.findViewById(R.id.tvFormadePagamento);
        tvFormadePagamento.setText(receipt.getPaymentType());

        TextView tvValueTroco = layoutView.findViewById(R.id.tvValueTroco);
        tvValueTroco.setText(receipt.getValueReturn());

        TextView textObservacoesContri = layoutView.findViewById(R.id.textObservacoesContri);
        textObservacoesContri.setText(receipt.getObservText());

        TextView tvSatNumber = layoutView.findViewById(R.id.tvSatNumber);
        tvSatNumber.setText(receipt.getNumberSat());

        TextView tvDataImpression = layoutView.findViewById(R.id.tvDataImpression);
        tvDataImpression.setText(receipt.getDateHour());

        //--------------------- Codes ---------------------

        TextView textCode1 = layoutView.findViewById(R.id.codeNumber1);
        textCode1.setText(receipt.getCodeNumber1());

        TextView textCode2 = layoutView.findViewById(R.id.codeNumber2);
        textCode2.setText(receipt.getCodeNumber2());

        ImageView imageCodeBar1 = layoutView.findViewById(R.id.imageCodeBar1);
        imageCodeBar1.setImageBitmap(receipt.getImageCodebar1());

        ImageView imageCodeBar2 = layoutView.findViewById(R.id.imageCodeBar2);
        imageCodeBar2.setImageBitmap(receipt.getImageCodebar2());

        ImageView imageQRcode = layoutView.findViewById(R.id.imageQRcode);
        imageQRcode.setImageBitmap(receipt.getImageQrCode());

        // The bitmap's size is whatever the measure pass produced, so a longer item list yields a
        // taller image.
        return createBitMapByLayout(viewReceitPrinter);

    }

    /**
     * Create bit map by layout bitmap.
     *
     * @param viewReceitPrinter the view receit printer
     * @return the bitmap
     */
    private Bitmap createBitMapByLayout(ConstraintLayout viewReceitPrinter) {
        // Width is forced to exactly 328 dp in pixels, while height is UNSPECIFIED so the layout
        // grows to fit every row; at a density of 2.0, for example, the width is round(328 * 2.0)
        // = 656 px.
        viewReceitPrinter.measure(View.MeasureSpec.makeMeasureSpec(convertDpToPixels(328), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure so that every child gets a position before drawing; without
        // it, draw would have no child bounds to render with.
        viewReceitPrinter.layout(0, 0, viewReceitPrinter.getMeasuredWidth(), viewReceitPrinter.getMeasuredHeight());

        // ARGB_8888 takes 4 bytes per pixel, so a 656 x 2000 px receipt needs 5,248,000 bytes; a
        // measured width or height of zero makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(viewReceitPrinter.getMeasuredWidth(), viewReceitPrinter.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing goes straight into the bitmap through the canvas, with no window or screen
        // involved.
        viewReceitPrinter.draw(canvas);
        return bitmap;
    }

    /**
     * Convert dp to pixels integer.
     *
     * @param dp the dp
     * @return the integer
     */
    private Integer convertDpToPixels(Integer dp) {
        // applyDimension multiplies dp by the system display density, not the density of the
        // caller's context; for example, 328 dp at density 2.75 gives 902.0, rounded to 902.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        ));
    }

    /**
     * The type Adapter list.
     */
    private class AdapterList extends RecyclerView.Adapter<AdapterList.ViewHolder> {
        /**
         * Holds one entry per table row, and its size alone sets getItemCount.
         */
        private List<String> litaString;      // Itens in The Table
        /**
         * Holds the value text for each row, read at the same index as the item list.
         */
        private List<String> listIntensValue; // Values in The Table

        /**
         * Instantiates a new Adapter list.
         *
         * @param litaString      the litastring
         * @param listIntensValue the list value itens
         */
        public AdapterList(List<String> litaString, List<String> listIntensValue) {
            this.litaString = litaString;
            this.listIntensValue = listIntensValue;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params,
            // while RecyclerView still adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(litaString.get(position));
            holder.bindValue(listIntensValue.get(position));
        }

        @Override
        public int getItemCount() {
            // Only the item list is counted, so a shorter value list throws
            // IndexOutOfBoundsException in onBindViewHolder at the first missing index.
            return litaString.size();
        }

        /**
         * The type View holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView texteView;
            TextView textViewValue;

            /**
             * Instantiates a new View holder.
             *
             * @param itemView the item view
             */
            public ViewHolder(View itemView) {
                super(itemView);
                // Both lookups run once per holder, so later binds on a recycled holder reuse
                // these references.
                texteView = itemView.findViewById(R.id.Item_texto_lista);
                textViewValue = itemView.findViewById(R.id.text_Value_lista);
            }

            /**
             * Bind itens table.
             *
             * @param itens the itens
             */
            public void bind(String itens) {
                // Every '[' and ']' is removed, so "[01 Soap]" becomes "01 Soap"; a null item
                // throws NullPointerException here.
                String newString = itens.replace("[", "");
                newString = newString.replace("]", "");
                texteView.setText(newString);
            }

            /**
             * Bind value itens table.
             *
             * @param valueItens the value itens
             */
            public void bindValue(String valueItens) {
                textViewValue.setText(valueItens);
            }
        }
    }
}
