/*
 * Keeps glyph metrics keyed by character code, together with the tile sheets the glyphs are cut
 * from. The fonts come from two sources: a BMFont-style text descriptor, or a grid image whose
 * glyphs all sit in one row. Each loader gathers pages and glyphs into locals and then passes them
 * to set, which replaces every field at once. Later lookups go through getChar, and measureWidth
 * calls it once per character to add up advances.
 */
package com.ixdero.goldminer;

import com.cerberus.LangUtil;

class BitmapFont {
	TileSheet pages[] = new TileSheet[0];
	int pageCount = 0;
	int base = 0;
	float lineHeight = 0.0f;
	/**
	 * Maps a glyph id to its Glyph through insert and find; set replaces this default map.
	 */
	IntSubtractComparator chars = new IntSubtractComparator().create();

	/**
	 * Loads a font in BMFont text format from the given path.
	 * Page textures are loaded from the folder of the font file.
	 */
	public static BitmapFont loadFont(String pathStr) {
		String[] lines = TextUtil.emptyStringArray;

		TileSheet loadPages[] = new TileSheet[0];

		IntSubtractComparator chars = new IntSubtractComparator().create();
		
		String dir = "";
		if( pathStr.indexOf( "/",0) > -1 ) {
			// take anything up to the last "/" character.
			String[] names = TextUtil.split( pathStr, "/");
			int strs = TextUtil.arrayLength( names );
			
			// The loop keeps every segment except the last. For "fonts/big.txt", strs is 2 and
			// only n=0 runs, so dir is "fonts/". A path without "/" leaves dir empty.
			for( int n = 0; n <= (strs-2); n++ ) {
				dir += names[n] + "/";
			}
		}
		
		String path = pathStr;
		
		if( path.toLowerCase().indexOf( ".txt",0) <= 0 ) {
			// the name with extension is built here but not used.
			String fontGetName = path + ".txt";
			
		}
		String s = Clock.loadText( path );
		
		// A one-line file also yields a single piece here; the line-feed split then returns that
		// same line.
		lines = TextUtil.split( s, String.valueOf((char)13) + String.valueOf((char)10) );
		if( TextUtil.arrayLength( lines ) < 2 ) {
			// no carriage returns, split on line feeds only
			lines = TextUtil.split( s, String.valueOf((char)10) );
		}

		int pageCount = 0;
		int currPage = 0;

		int lineHeight = 0;
		
		// n is advanced at the top of the body, so every continue still moves to the next line.
		for( int n = 0; n < TextUtil.arrayLength( lines );) {
			
			String line = lines[n];
			line = line.trim();
			n++;
			
			if(	line.startsWith( "info" ) || line.compareTo( "" ) == 0 || line.startsWith( "padding" ) ) {
				continue;
			}
						
			// Tokens are split on single spaces, so runs of spaces give empty tokens, and those
			// match no key.
			if( line.startsWith( "common" ) ) {
				
				String[] parts = TextUtil.split( line, String.valueOf((char)32) );
				
				for( int p = 0; p < TextUtil.arrayLength( parts ); ) {
					
					String part = parts[ p ];
					p++;
					
					if( part.startsWith( "lineHeight=" ) ) {
						String node[] = TextUtil.split( part, "=" );
						
						node[1] = node[1].trim();
						
					    lineHeight = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "pages=" ) ) {
						String node[] = TextUtil.split( part, "=" );

						node[1] = node[1].trim();
						
						pageCount = LangUtil.parseInt( node[1].trim() );
						// Page lines must come after the common line that sets pages=, because
						// loadPages starts with length zero.
						loadPages = new TileSheet[ pageCount ];
						
					}
				}
			}
			// Each file= entry fills the next slot in the order it appears, so the number of page
			// lines must not exceed pages=.
			if( line.startsWith( "page" ) ) {
				
				String[] parts = TextUtil.split( line, String.valueOf((char)32) );

				for( int p = 0; p < TextUtil.arrayLength( parts ); ) {
					
					String part = parts[ p ];
					p++;

				    if( part.startsWith( "file=" ) ) {
						String node[] = TextUtil.split( part, "=" );
						
						node[1] = node[1].trim();
						
						// remove quotes from node[1]
						String file = node[1];
						// Character 34 is the double quote; an empty file value would fail at
						// charAt(0).
						if( file.charAt(0) == (char)34 ) {
							file = TextUtil.substring( file, 1, file.length()-1 );
						}
						
						// Page images resolve against the descriptor's folder, for example
						// "fonts/" + "big_0.png".
						String fontName = dir + file.trim();
						
						loadPages[ currPage ] = Graphics.loadTileSheet( fontName, 1, TileSheet.defaultFlags );
						currPage++;
						
					}
				}
			

				
			}
			
			// The "chars count=" line also starts with "char", so it has to be skipped before the
			// glyph branch below.
			if( line.startsWith( "chars" ) ) {
				continue;
			}
			//char id=32        x=145 y=33  width=3   height=46  xoffset=-2 yoffset=9   xadvance=11  page=0  chnl=15
			if( line.startsWith( "char" ) ) {
				
				// Each key=value token sets one field; absent keys leave the Glyph defaults, and
				// keys such as chnl are ignored. Prefixes are distinct, so "x=" never matches
				// "xoffset=".
				Glyph gl = new Glyph().create();
				
				String[] parts = TextUtil.split( line, String.valueOf((char)32) );

				for( int p = 0; p < TextUtil.arrayLength( parts ); ) {
					
					String part = parts[ p ];
					p++;

					String[] node;
				    
					if( part.startsWith( "id=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.id = LangUtil.parseInt( node[1].trim() );
					}

					if( part.startsWith( "x=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.x = LangUtil.parseInt( node[1].trim() );
					}
					
					
					if( part.startsWith( "y=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.y = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "width=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.width = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "height=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.height = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "xoffset=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.xoffset = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "yoffset=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.yoffset = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "xadvance=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.xadvance = LangUtil.parseInt( node[1].trim() );
					}
					if( part.startsWith( "page=" ) ) {
						
						node = TextUtil.split( part, "=" );
						node[1] = node[1].trim();
						gl.page = LangUtil.parseInt( node[1].trim() );
					}
				}
				
				// The key is the id, which is the character code that measureWidth looks up.
				chars.insert( gl.id, gl );

			}
		}
		
		// Descriptor fonts get base -1, while loadGrid passes firstChar; the integer lineHeight is
		// widened to float.
		BitmapFont gf = new BitmapFont().set( loadPages, pageCount, chars, -1, lineHeight );
		
		return gf;
	}
	
	/**
	 * Makes a font based on a grid layout image.
	 * @param firstChar character code of the first glyph in the grid.
	 */
	public static BitmapFont loadGrid( String fontImagePath, int firstChar, int flatCharCount, boolean isPadded ) {
		
		TileSheet sheet = Graphics.loadTileSheet( fontImagePath, 1, TileSheet.defaultFlags );
		
		TileSheet[] sheets = new TileSheet[1];
		sheets[0] = sheet;
		
		IntSubtractComparator glyphs = new IntSubtractComparator().create();
		
		// A null sheet makes the method return null before any glyph is built.
		if( sheet == null ) {
			return null;
		}
		
		// Integer division drops any remainder; a 960 px sheet with 96 characters gives 10 px
		// cells.
		int glyphWidth = sheet.getWidth() / flatCharCount;
		int glyphHeight = sheet.getHeight();
		
		int glyphWidthRes = glyphWidth;
		int glyphHeightRes = glyphHeight;
		int glyphSpaceHori = 0;// 0 or 1
		int glyphSpaceVert = 0;// 0 or 1
		
		// With padding, a 10 px cell gives an 8 px glyph that starts 1 px in, and the same applies
		// vertically.
		if( isPadded ) {
			// 1px border around each glyph
			glyphWidthRes -= 2;
			glyphHeightRes -= 2;
			glyphSpaceHori = 1;// 0 or 1
			glyphSpaceVert = 1;// 0 or 1
		}
		
		// Since glyphWidth is width/flatCharCount, hBin is at least flatCharCount, so frameV stays
		// 0 and frameH equals cin.
		int hBin = sheet.getWidth() / glyphWidth;
		int vBin = sheet.getHeight() / glyphHeight;
		
		int frameH = 0;
		int frameV = 0;
		for( int cin = 0; cin < flatCharCount; cin++ ) {
			
			frameV = (cin / hBin);
			frameH = (cin % hBin);
			
			Glyph chr = new Glyph();
			
			int glyphIndex = firstChar + cin;
			
			// With firstChar 32, padding and 10 px cells, cin 5 becomes glyph 37 at x=51, width 8,
			// advance 8.
			glyphs.insert( glyphIndex,
						chr.set(
								0,//page index
								glyphIndex,//glyph index
								
								//x, y, w, h, xadv
								(frameH * glyphWidth) + glyphSpaceHori,
								
								(frameV * glyphHeight) + glyphSpaceVert,
								
								glyphWidthRes,//w
								glyphHeightRes,//h
								glyphWidthRes//xadv
							)
			);
			
		}		
		
		// The line height is the glyph height after any padding is removed.
		BitmapFont gf = new BitmapFont().set( sheets, 1, glyphs, firstChar, glyphHeightRes );
		
		return gf;
	}

	/**
	 * Returns this so that callers can chain it after new BitmapFont().
	 */
	public final BitmapFont set( TileSheet[] pages, int pageCount, IntSubtractComparator chars, int base, float lineHeight ) {
		this.pages = pages;
		this.pageCount = pageCount;
		this.base = base;
		this.lineHeight = lineHeight;
		this.chars = chars;
		
		return this;
	}
	
	/**
	 * Get the character glyph, or null if not found.
	 */
	public final Glyph getChar( int glyphIndex ) {
		return chars.find( glyphIndex );
	}
	
	/**
	 * Get the width of the string as the sum of the glyphs' advances.
	 * Characters without a glyph are skipped.
	 */
	public final float measureWidth( String text ) {
		float width = 0.0f;
		for( int q = 0; q < text.length(); q++ ) {
			char ch = text.charAt( q );
			Glyph glyph = getChar( ch );
			
			if( glyph == null )
				continue;
			
			// For "ab" with advances 10 and 12 the result is 22; offsets and glyph widths are not
			// counted.
			width += (float) glyph.xadvance;
		}
			
		return width;
	}
	
	public final float getLineHeight( String text ) {
		return lineHeight;
	}

}
