package norvetor;

import java.util.ArrayList;

public class Permutator<T> extends ArrayList<T> {
	private static final long serialVersionUID = 4410263520617958263L;

	/**
	 * Parameterless constructor of class Permutator, creating an empty permutator.
	 */
	public Permutator() {
		super();
	}
	
	/**
	 * Constructor of class Permutator, holding the elements of the given list.
	 * 
	 * @param elements The elements to be permuted.
	 */
	public Permutator(ArrayList<T> elements) {
		super(elements);
	}
	
	/**
	 * Returns every pair of elements of this permutator, an element paired with itself included.
	 * 
	 * @return ArrayList(Permutator) Returns the pairs as permutators of two elements.
	 */
	public ArrayList<Permutator<T>> getAllTwoPermutators() {
		ArrayList<Permutator<T>> result = new ArrayList<Permutator<T>>();
		for (int i = 0; i < this.size(); i++) {
			for (int j = i; j < this.size(); j++) {
				Permutator<T> pair = new Permutator<T>();
				pair.add(this.get(i));
				pair.add(this.get(j));
				result.add(pair);
			}
		}
		return result;
	}
	
	/**
	 * Merges the other permutator into this one, without repeating an element, if the two share an element.
	 * 
	 * @param other The permutator to be merged into this one.
	 * @return boolean Returns true if the two shared an element and were merged.
	 */
	public boolean combineWithPermutator(Permutator<T> other) {
		boolean shared = false;
		for (int i = 0; i < other.size() && !shared; i++) {
			shared = this.contains(other.get(i));
		}
		if (!shared) {
			return false;
		}
		ArrayList<T> elements = new ArrayList<T>(this);
		elements.addAll(other);
		this.clear();
		for (int i = 0; i < elements.size(); i++) {
			if (!this.contains(elements.get(i))) {
				this.add(elements.get(i));
			}
		}
		return true;
	}
}
