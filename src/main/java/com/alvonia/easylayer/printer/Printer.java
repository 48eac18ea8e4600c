package com.alvonia.easylayer.printer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.alvonia.easylayer.printer.auxiliary.Alignment;
import com.alvonia.easylayer.printer.auxiliary.BarcodeFormat;
import com.alvonia.easylayer.printer.auxiliary.BarcodeType;
import com.alvonia.easylayer.printer.auxiliary.FontType;
import com.alvonia.easylayer.printer.auxiliary.Receipt;
import com.alvonia.easylayer.printer.auxiliary.Status;
import com.alvonia.easylayer.printer.auxiliary.TableFormat;
import com.alvonia.easylayer.printer.auxiliary.TextFormat;
import com.alvonia.easylayer.printer.exceptions.InvalidParameterException;
import com.alvonia.easylayer.printer.exceptions.NotSupportedException;
import com.alvonia.easylayer.printer.exceptions.PrinterException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Este serviço envia comandos de impressão para a impressora. Diversos
 * parâmetros podem ser especificados para a impressão, tais como fontes,
 * seu tamanho e estilo.
 *
 * Chame uma das funções de impressão como printText(), printImage(),
 * printHtml(), printBarcode() ou printTable() para iniciar a operação de
 * impressão.
 */
public class Printer implements Html.Callback {
  private static final int REQUESTS_MAX_ID = 100;
  private static final int REQUESTS_MIN_ID = 1;
  private static final int DEFAULT_THRESHOLD = 127;
  private static final int IMAGE_MAX_SIZE = 480;

  private static final boolean DEFAULT_INVERSION = false;
  private static Printer printer;
  private static PrinterUtils printerUtils;
  private static Activity activity;
  private Integer paperUsage = 0;
  private Queue<PrintConfig> printConfig = new LinkedList<>();
  private Queue<Integer> htmlRequestId = new LinkedList<>();
  private boolean statusRetry = false;
  private boolean statisticsRetry = false;
  private boolean customStatusRetry = false;
  private boolean densityRetry = false;

  private static Listener listener;

  public interface Listener {
    void onPrinterError(PrinterError error);

    void onPrinterSuccessful(int result);
  }

  private Printer() {}
  public static Printer getInstance(Context context, Listener listener) {
    if (printer == null) {
      printer = new Printer();
      printerUtils = new PrinterUtils(context);
      activity = (Activity) context;
      PrintQueue.init(activity);
    }
    Printer.listener = listener;
    return printer;
  }

  private Pair<Integer, Boolean> feedListener() {
    int randomRequestId = generateRandomRequestId();
    return Pair.create(randomRequestId, treatRandomRequestId(randomRequestId));
  }

  private int generateRandomRequestId() {
    return (int) (Math.random() * REQUESTS_MAX_ID + REQUESTS_MIN_ID); // range between 1 and 100
  }

  // -------------------------------- Print text --------------------------------
  /**
   * Imprime a string de texto especificada.
   *
   * @param text O texto para impressão
   * @return O requestId da solicitação.
   */
  public int printText(String text) {
    Pair<Integer, Boolean> request = feedListener();
    if (request.second) {
      return request.first;
    }

    ArrayList<Character> command = new ArrayList<>();
    command.add((char) 27);
    command.add('@');

    for (int i = 0; i < text.length(); i++) {
      command.add(text.charAt(i));
    }

    command.add((char) 10);

    int paperUtil = (int) Math.ceil(text.length() / 48.0);

    addPaperUsage(paperUtil);

    PrintQueue.send(command);

    return request.first;
  }

  /**
   * Imprime a string de texto especificada pelo parâmetro.
   *
   * @param formatOptions Contém as opções de formatação que serão aplicadas ao texto impresso.
   * @param text String de texto a ser impressa
   * @return O requestId da solicitação.
   */
  public int printText(TextFormat formatOptions, String text) {
    if(formatOptions == null)
      throw new InvalidParameterException("Invalid parameter");

    Pair<Integer, Boolean> request = feedListener();
    if (request.second) {
      return request.first;
    }

    ArrayList<Character> command = new ArrayList<>();
    command.add((char) 27);
    command.add('@');

    /* ALIGN */
    command.add((char) 27);
    command.add('a');
    String align = formatOptions.getAlignment();
    if(align == "LEFT")
      command.add((char) 0x00); // alignment = 0 (left)
    else if(align == "CENTER")
      command.add((char) 0x01); // alignment = 1 (center)
    else if(align == "RIGHT")
      command.add((char) 0x02); // alignment = 2 (right)

    /* FONT TYPE */
    command.add((char) 27);
    command.add('M');
    if(formatOptions.getFontType() == FontType.TYPE_A)
      command.add((char) 0x00);
    else if(formatOptions.getFontType() == FontType.TYPE_B)
      command.add((char) 0x01);

    /* BOLD */
    command.add((char) 27);
    command.add('E');
    int bold = formatOptions.getBold() ? 1 : 0;
    command.add((char) bold);

    /* UNDERSCORE */
    command.add((char) 27);
    command.add('-');
    int underscore = formatOptions.getUnderscore() ? 1 : 0;
    command.add((char) underscore);

    /* FONT SIZE */
    command.add((char) 29);
    command.add('!');
    int size = formatOptions.getFontSize();
    if(size <= 15)
      command.add((char) 0x00);  // char size = 0
    else if(size == 16)
      command.add((char) 0x11);  // char size = 11h
    else if(size == 17)
      command.add((char) 0x22);  // char size = 22h
    else if(size == 18)
      command.add((char) 0x33);  // char size = 33h
    else if(size == 19)
      command.add((char) 0x44);  // char size = 44h
    else if(size == 20)
      command.add((char) 0x55);  // char size = 55h
    else if(size == 21)
      command.add((char) 0x66);  // char size = 66h
    else  // size >= 22
      command.add((char) 0x77);  // char size = 77h

    /* LINE SPACING */
    command.add((char) 27);
    command.add('3');
    command.add((char) (formatOptions.getLineSpacing() & 0xFF));

    for (int i = 0; i < text.length(); i++) {
      command.add(text.charAt(i));
    }

    command.add((char) 10);

    int paperUtil = (int) Math.ceil(text.length() / 48.0);

    addPaperUsage(paperUtil);

    PrintQueue.send(command);

    return request.first;
  }

  /**
   * Imprime uma String de texto com as opções especificadas no parâmetro formatOptions.
   *
   * @param spaces Número de espaços antes do início do texto
   * @param formatOptions Contém as opções de formatação que serão aplicadas ao texto impresso.
   * @param text String de texto a ser impressa
   * @return O requestId da solicitação.
   */
  public int printText(int spaces, TextFormat formatOptions, String text) {
    if(spaces < 0)
      throw new InvalidParameterException("Invalid parameter");

    String padding = "";
    for(int i = 0 ; i < spaces ; i++)
      padding += " ";

    return printText(formatOptions, padding + text);
  }
  // ------------------------------- end Print text -------------------------------
  // --------------------------------- Print image --------------------------------
  private void imagePrinterFunction(PrintConfig printerConfig, Bitmap image) {
    if((printerConfig != null) && (printerConfig.getWidth() > IMAGE_MAX_SIZE))
      throw new InvalidParameterException("Invalid parameter");

    if (image.getConfig() != Bitmap.Config.ARGB_8888) {
      throw new IllegalArgumentException("Bitmap must be in ARGB_8888 format");
    }
    try {
      int width = image.getWidth();
      int height = image.getHeight();
      Alignment alignment = Alignment.CENTER;

      Bitmap bitmapImage = image;
      if (printerConfig != null) {
        width = printerConfig.getWidth();
        height = printerConfig.getHeight();
        alignment = printerConfig.getAlignment();
        bitmapImage = Bitmap.createScaledBitmap(image, width, height, false);
      }
      else if (width > IMAGE_MAX_SIZE || height > IMAGE_MAX_SIZE) {
        // Reduz proporcionalmente para que o maior lado tenha IMAGE_MAX_SIZE
        float scale = (float) IMAGE_MAX_SIZE / Math.max(width, height);
        width = Math.round(width * scale);
        height = Math.round(height * scale);
        bitmapImage = Bitmap.createScaledBitmap(image, width, height, false);
      }
      byte[] arr = Image.convertBitmapToARGB(bitmapImage);
      int[] pixels = new int[width * height * 4];

      for (int i = 0; i < pixels.length; i++)
        pixels[i] = (arr[i] & 0xFF);

      pixels = Image.toPrintable(pixels, width, height);

      Image.printImage(pixels, width, height, alignment, DEFAULT_THRESHOLD, DEFAULT_INVERSION);

      addPaperUsage(height);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int printImageAutoResize(Bitmap image) {
    Pair<Integer, Boolean> request = feedListener();
    if (request.second) {
      return request.first;
    }

    imagePrinterFunction(null, image);

    return request.first;
  }

  public int printImage(PrintConfig printerConfig, Bitmap image) {
    if(printerConfig == null)
      throw new InvalidParameterException("Invalid parameter");

    Pair<Integer, Boolean> request = feedListener();
    if (request.second) {
      return request.first;
    }

    imagePrinterFunction(printerConfig, image);

    return request.first;
  }

  public int printImage(int copies, PrintConfig printerConfig, Bitmap image) {
    if(copies != 0)
      throw new NotSupportedException("Feature not supported");

    return printImage(printerConfig, image);
  }
  // ------------------------------- end Print image ------------------------------
  // -------------------------------- Print HTML ----------------------------------
  private int htmlPrinterFunction(Context context, PrintConfig printerConfig, String html) {

    printConfig.add(printerConfig); // Guarda a 'printConfig' desta página, na ordem dos pedidos

    int randomRequestId = generateRandomRequestId();
    htmlRequestId.add(randomRequestId);

    Html printHtml = new Html(context, html, IMAGE_MAX_SIZE, this);
    printHtml.execute();

    return randomRequestId;
  }

  public int printHtml(Context context, String html) {
    return htmlPrinterFunction(context, null, html);
  }

  public int printHtml(Context context, PrintConfig printerConfig, String html, Boolean autoResize) {
    if(printerConfig == null || printerConfig.getWidth() > IMAGE_MAX_SIZE)
      throw new InvalidParameterException("Invalid parameter");

    return htmlPrinterFunction(context, printerConfig, html);
  }

  @Override
  public void HtmlCallback(Bitmap bmp) {
    PrintConfig pageConfig = printConfig.remove();
    Bitmap bitmap = bmp.copy(Bitmap.Config.ARGB_8888, false);
    bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_MAX_SIZE, bitmap.getHeight(), false);
    ArrayList<Bitmap> croppedImage = Image.croppedImage(bitmap);
    for (Bitmap strip : croppedImage) {
      imagePrinterFunction(pageConfig, strip);
    }

    treatRandomRequestId(htmlRequestId.remove());
  }
  // ---------------------------- end Print HTML ---------------------------------
  // -------------------------------- Print table ---------------------------------
  /**
   * Imprime as informações contidas na tabela passada como parâmetro, onde o
   * primeiro parâmetro são os headers de cada coluna da tabela a qual devem ser
   * passado como uma List<String>. Já o segundo parâmetro, corresponde as demais
   * linhas que pretendemos inserir nessa tabela em seguida dos headers, e deve
   * ser passado como List<List<String>>.
   *
   * @param context Contexto da aplicação
   * @param headers Lista contendo os nomes das colunas a serem exbidas
   * @param rows Demais linhas
   * @return O requestId da solicitação.
   */
  public int printTable(Context context, List<String> headers, List<List<String>> rows) {
    return printTable(context, new TableFormat(), headers, rows);
  }

  /**
   * Imprime as informações contidas na tabela passada como parâmetro.
   *
   * @param context Contexto da aplicação
   * @param rows Lista de strings onde cada posição representa uma linha diferente
   *             e contesm o texto horizontal a ser impresso
   * @return O requestId da solicitação.
   */
  public int printTable(Context context, List<List<String>> rows) {
    return printTable(context, new TableFormat(), null, rows);
  }

  /**
   * Imprime as informações contidas na tabela passada como parâmetro.
   *
   * @param context Contexto da aplicação
   * @param formatOptions Objeto contendo as opções de formatação a serem aplicadas na impressão
   *                      do texto horizontal da tabela
   * @param headers Lista contendo os nomes das colunas a serem exbidas
   * @param rows Demais linhas
   * @return O requestId da solicitação.
   */
  public int printTable(Context context, TableFormat formatOptions, List<String> headers, List<List<String>> rows) {
    if(formatOptions == null)
      throw new InvalidParameterException("Invalid parameter");
    else if(formatOptions.getFontSize() <= 0)
      throw new InvalidParameterException("Invalid parameter");

    StringBuilder tableBuilder = new StringBuilder();

    tableBuilder.append(buildHtmlHead(formatOptions));
    tableBuilder.append("<body><table><tr>");

    if(headers != null) {
      for (String header : headers) {
        tableBuilder.append("<th>");
        tableBuilder.append(header);
        tableBuilder.append("</th>");
      }
    }

    tableBuilder.append("</tr>");

    for (List<String> row : rows) {
      tableBuilder.append("<tr>");
      for (String column : row) {
        tableBuilder.append("<td>");
        tableBuilder.append(column);
        tableBuilder.append("</td>");
      }
      tableBuilder.append("</tr>");
    }

    tableBuilder.append("</table></body> </html> ");

    return printHtml(context, tableBuilder.toString());
  }

  private String buildHtmlHead(TableFormat formatOptions) {
    return "<!DOCTYPE html><html><head> <meta charset='UTF-8'>"
            + "<style type='text/css'>"
            + "      h6 { font-size: 50%; }"
            + "      h5 { font-size: 80%; }"
            + "      h4 { font-size: 100%; }"
            + "      h3 { font-size: 150%; }"
            + "      h2 { font-size: 200%; }"
            + "      h1 { font-size: 250%; }"
            + "      right { float:right; }"
            + "      left { float:left; }"
            + "      hr { border-top: 2px solid black; }"
            + "      table { width: 100%; margin-bottom: 1rem;"
            + "              display: table; border-spacing: 3px;}"
            + "      th {text-align: " + formatOptions.getHeaderAlignment() + "; vertical-align: middle;}"
            + "      td {text-align: " + formatOptions.getRowAlignment() + "; vertical-align: middle;}"
            + "      body { font-size: " + formatOptions.getFontSize() + "px; font-family: sans serif}"
            + "</style>"
            + "</head>";
  }
  // ------------------------------ end Print table -------------------------------
  // ----------------------------- Utilitary methods ------------------------------
  /**
   * Gera linhas em branco. Esses espaços servem como margem para que o usuário possa
   * retirar a folha de impressão da impressora.
   *
   * @param lines Número de linhas em branco
   * @return O requestId da solicitação.
   */
  public int scrollPaper(int lines) {
    Pair<Integer, Boolean> request = feedListener();
    if (request.second) {
      return request.first;
    }

    for (int k = 0; k < lines; k++) {
      ArrayList<Character> command = new ArrayList<>();
      command.add((char) 27);
      command.add('@');
      command.add(' ');
      command.add((char) 10);

      PrintQueue.send(command);
    }

    addPaperUsage(lines);

    return request.first;
  }
  // ------------------------- end Utilitary methods ------------------------------
  // ----------------------------- Print barcode ----------------------------------
  /**
   * Imprime o código de barras especificado.
   *
   * @param formatOptions O código de barras à ser impresso e suas opções de formatação.
   * @param content Conteúdo do código de barras
   * @return O requestId da solicitação.
   */
  public int printBarcode(BarcodeFormat formatOptions, String content) {
    Pair<Integer, Boolean> request;

    if(formatOptions.getBarCodeType() == BarcodeType.AZTEC
         || formatOptions.getBarCodeType() == BarcodeType.DATA_MATRIX
            || formatOptions.getBarCodeType() == BarcodeType.PDF_417) {
        throw new NotSupportedException("Feature not supported");
    }

    // Criação do comando de alinhamento do código de barras
    List<Character> leftAlignHead = Arrays.asList((char) 27, (char) 97);
    ArrayList<Character> leftAlignComm = new ArrayList<>(leftAlignHead);
    leftAlignComm.add((char) formatOptions.getAlignment().ordinal());

    // Criação dos comandos para impressão
    if(formatOptions.getBarCodeType() == BarcodeType.QR_CODE) {
      int pL = (content.length() + 3) % 256;
      int pH = (content.length() + 3) / 256;
      pL &= 0xFF;
      pH &= 0xFF;

      List<Character> selectModelHead = Arrays.asList(
              (char) 0x1D, (char) 0x28, (char) 0x6B,
              (char) 0x04, (char) 0x00, (char) 0x31, (char) 0x41,
              (char) 0x32, (char) 0x00);
      ArrayList<Character> selectModelComm = new ArrayList<>(selectModelHead);

      char size[] = { (char) 0x05, (char) 0x08, (char) 0x0B, (char) 0x0E };
      List<Character> setSizeHead = Arrays.asList((char) 0x1D, (char) 0x28, (char) 0x6B,
              (char) 0x03, (char) 0x00, (char) 0x31, (char) 0x43);
      ArrayList<Character> setSizeComm = new ArrayList<>(setSizeHead);
      setSizeComm.add(size[formatOptions.getSize().ordinal()]);

      List<Character> setErrorCorrHead = Arrays.asList((char) 0x1D, (char) 0x28, (char) 0x6B,
              (char) 0x03, (char) 0x00, (char) 0x31, (char) 0x45,
              (char) 0x30);
      ArrayList<Character> setErrorCorrComm = new ArrayList<>(setErrorCorrHead);

      List<Character> setStorageHead = Arrays.asList((char) 0x1D, (char) 0x28, (char) 0x6B,
              (char) pL, (char) pH, (char) 0x31, (char) 0x50, (char) 0x30);
      ArrayList<Character> setStorageComm = new ArrayList<>(setStorageHead);

      List<Character> printQRHead = Arrays.asList((char) 0x1D, (char) 0x28, (char) 0x6B,
              (char) 0x03, (char) 0x00, (char) 0x31, (char) 0x51, (char) 0x31);
      ArrayList<Character> printQRComm = new ArrayList<>(printQRHead);

      request = feedListener();
      if (request.second) {
        return request.first;
      }

      PrintQueue.send(leftAlignComm);
      PrintQueue.send(selectModelComm);
      PrintQueue.send(setSizeComm);
      PrintQueue.send(setErrorCorrComm);
      PrintQueue.send(setStorageComm);

      ArrayList<Character> qrcodeContent = new ArrayList<>();

      for(int i = 0 ; i < content.length() ; i++)
        qrcodeContent.add(content.charAt(i));

      PrintQueue.send(qrcodeContent);
      PrintQueue.send(printQRComm);

      addPaperUsage(size[formatOptions.getSize().ordinal()]);
    }
    else {
      int[] barcodeHeight = { 103, 147, 192 }; // Valor dentro do range [0,255] ou [0,127]
      BarcodeType barcodeType = formatOptions.getBarCodeType();
      int size = content.length();

      List<Character> heightComHead = Arrays.asList((char) 0x1D, (char) 0x68);
      ArrayList<Character> heightComm = new ArrayList<>(heightComHead);
      heightComm.add((char) barcodeHeight[formatOptions.getSize().ordinal()]);

      List<Character> widthComHead = Arrays.asList((char) 0x1D, (char) 0x77);
      ArrayList<Character> widthComm = new ArrayList<>(widthComHead);

      int widthBars[] = { 0x02, 0x03, 0x04 };
      widthComm.add((char) widthBars[formatOptions.getSize().ordinal()]);

      List<Character> printBarcodeHead = Arrays.asList((char) 0x1D, (char) 0x6B);
      ArrayList<Character> printBarcodeComm = new ArrayList<>(printBarcodeHead);

      // Caractere do tipo de código de barras: 'A' + ordinal do tipo
      printBarcodeComm.add((char) (barcodeType.ordinal() + 65));

      if(formatOptions.getBarCodeType() == BarcodeType.UPC_A || formatOptions.getBarCodeType() == BarcodeType.UPC_E) {
        if(size < 11 || size > 12)
          throw new InvalidParameterException("Invalid parameter");
      }

      else if(formatOptions.getBarCodeType() == BarcodeType.EAN_13) {
        if(size < 12 || size > 13)
          throw new InvalidParameterException("Invalid parameter");
      }

      else if(formatOptions.getBarCodeType() == BarcodeType.EAN_8) {
        if(size < 7 || size > 8)
          throw new InvalidParameterException("Invalid parameter");
      }

      else if(formatOptions.getBarCodeType() == BarcodeType.CODE_93 || formatOptions.getBarCodeType() == BarcodeType.CODABAR
              || formatOptions.getBarCodeType() == BarcodeType.CODE_39 || formatOptions.getBarCodeType() == BarcodeType.ITF) {
        if(size < 1 || size > 255)
          throw new InvalidParameterException("Invalid parameter");
        else if(formatOptions.getBarCodeType() == BarcodeType.ITF) {
          if((size & 1) != 0) // Verificando paridade. Tambem pode ser (size % 2 != 0)
            throw new InvalidParameterException("Invalid parameter");
        }
      }

      else if(formatOptions.getBarCodeType() == BarcodeType.CODE_128) {
        if(size < 2 || size > 255)
          throw new InvalidParameterException("Invalid parameter");
      }

      printBarcodeComm.add((char) size);

      for(int i = 0 ; i < content.length() ; i++) {
        char contentAux = content.charAt(i);

        if(formatOptions.getBarCodeType() == BarcodeType.UPC_A || formatOptions.getBarCodeType() == BarcodeType.UPC_E ||
                formatOptions.getBarCodeType() == BarcodeType.EAN_13 || formatOptions.getBarCodeType() == BarcodeType.EAN_8
                || formatOptions.getBarCodeType() == BarcodeType.ITF) {
          if(contentAux < '0' || contentAux > '9')
            throw new InvalidParameterException("Invalid parameter");
        }

        else if(formatOptions.getBarCodeType() == BarcodeType.CODE_39) {
          if((contentAux < '0' || contentAux > '9') && (contentAux < 'A' || contentAux > 'Z'))
            throw new InvalidParameterException("Invalid parameter");
        }

        else if(formatOptions.getBarCodeType() == BarcodeType.CODABAR) {
          if((contentAux < '0' || contentAux > '9') && (contentAux < 'A' || contentAux > 'D'))
            throw new InvalidParameterException("Invalid parameter");
        }

        else if(formatOptions.getBarCodeType() == BarcodeType.CODE_93 || formatOptions.getBarCodeType() == BarcodeType.CODE_128) {
          if(contentAux > 0x7F)
            throw new InvalidParameterException("Invalid parameter");
        }

        printBarcodeComm.add(contentAux);
      }

      request = feedListener();
      if (request.second) {
        return request.first;
      }

      PrintQueue.send(leftAlignComm);
      PrintQueue.send(heightComm);
      PrintQueue.send(widthComm);
      PrintQueue.send(printBarcodeComm);

      addPaperUsage(barcodeHeight[formatOptions.getSize().ordinal()]);
    }

    return request.first;
  }
  // ------------------------- end Print barcode ----------------------------------
  /**
   * Esta função é utilizada internamente para registrar o consumo de papel retornado
   * por getPaperUsage().
   *
   * @param papUsed Valor do uso de papel
   */
  private void addPaperUsage(int papUsed) {
    paperUsage += papUsed;
  }

  /**
   * Retorna o uso de papel acumulado desde a última chamada a resetPaperUsage().
   *
   * @return O consumo de papel registrado.
   */
  public int getPaperUsage() throws PrinterException {
    try {
      return paperUsage;

    } catch (Exception e) {
      throw new PrinterException("The paper usage could not be obtained !");
    }
  }

  /**
   * Limpa o consumo atual de papel.
   */
  public void resetPaperUsage() throws PrinterException {
    try {
      paperUsage = 0;

    } catch (Exception e) {
      throw new PrinterException("The paper usage could not be cleared !");
    }
  }
  // -------------------------------- Print XML ----------------------------------
  /**
   * Imprime um recibo, gerando seu bitmap através da classe 'Xml'.
   *
   * @param xml Objeto que contém o layout de criação do recibo.
   */
  public void printXml(Receipt xml) {
    Xml xmlUtil = new Xml();
    Bitmap bitmap = xmlUtil.generateBitmapByViewID(activity.getApplicationContext(), xml);

    bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_MAX_SIZE, bitmap.getHeight(), false);
    ArrayList<Bitmap> split = Image.croppedImage(bitmap);
    PrinterUtils printerUtil = getPrinterUtils();

    for(Bitmap n : split) {
      n = printerUtil.toMonochromatic(n, 0.9);

      printImageAutoResize(n);
    }
  }
  // -------------------------------- end Print XML -------------------------------
  // Pergunta ao serviço de impressão o estado da impressora e informa o listener: retorna true
  // (a impressão não segue) quando a impressora não está pronta
  private boolean treatRandomRequestId(int randomRequestId) {
    Status status = Status.values()[PrintHelper.getInstance().getStatus()];

    if (status == Status.OK) {
      if (listener != null)
        listener.onPrinterSuccessful(randomRequestId);
      return false;
    }

    if (listener != null)
      listener.onPrinterError(new PrinterError(randomRequestId, status.getCode(), status.toString()));
    return true;
  }

  public PrinterUtils getPrinterUtils() {
    return printerUtils;
  }

  public void setListener(Listener listener) {
    Printer.listener = listener;
  }
}
