/*
 * Keeps strings in memory backed by a text file, one value per line; load reads them in and save
 * writes them back.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

public class ListStore {

	private File file;
	
	private ArrayList<String> values = new ArrayList<String>();
	
	public ListStore(File file){
		this.file = file;
	}
	
	/**
	 * Appends without clearing, so a second load duplicates every line.
	 */
	public void load(){
		try{
			if(file.exists())
				values.addAll(Files.readAllLines(file.toPath()));
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public void save(){
		try{
			Files.write(file.toPath(), values);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public ArrayList<String> getValues(){
		return values;
	}
	
	public void add(String value){
		values.add(value);
	}
	
	/**
	 * Drops only the first equal entry.
	 */
	public void remove(String value){
		values.remove(value);
	}

}
