/*
 * Persisted entity linked to at most one Restaurante and to any number of Tipo rows. Lanches can
 * be created with only some fields, so preco, restaurante and imagemUrl may be null, while
 * promocao falls back to false. The image upload fills imagemUrl with a path such as
 * "/images/foto.png". The restaurante is serialized in full, not skipped as a back reference.
 */
package com.br.evdenia.model.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Lanche {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String nome;

    private Double preco;

    /**
     * This field is a primitive, so a JSON body without promocao stores false and the lanche is
     * left out of /lanches/promocao.
     */
    private boolean promocao;

    private String imagemUrl;

    @ManyToOne
    private Restaurante restaurante;

    /**
     * No cascade is declared, so saving a Lanche writes only join rows and never creates Tipo
     * rows. The list starts empty, so tipos can be appended without a null check.
     */
    @ManyToMany
    private List<Tipo> tipos = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public boolean isPromocao() {
        return promocao;
    }

    public void setPromocao(boolean promocao) {
        this.promocao = promocao;
    }

    public String getImagemUrl() {
        return imagemUrl;
    }

    public void setImagemUrl(String imagemUrl) {
        this.imagemUrl = imagemUrl;
    }

    public Restaurante getRestaurante() {
        return restaurante;
    }

    public void setRestaurante(Restaurante restaurante) {
        this.restaurante = restaurante;
    }

    public List<Tipo> getTipos() {
        return tipos;
    }

    public void setTipos(List<Tipo> tipos) {
        this.tipos = tipos;
    }
}
